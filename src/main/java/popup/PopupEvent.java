package popup;

/** A popup's event handed to a fragment; the dial pad takes none. */
public class PopupEvent {
}
