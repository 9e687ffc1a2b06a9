package gc;

/**
 * Told when the user taps the help link on the network check result; the argument is the ordinal of
 * NetDiagnoLauncher.NetworkState (0 normal, 1 abnormal).
 */
public interface DiagnoseCallback {
    void onHelpClicked(int networkState);
}
