package siplistener;

/** Listens to the SCS (intercom server) status; the call screens register one that takes no event. */
public interface ScsStatusListener {
}
