package filter;

/** The global-control tree offers the same doors as the door tree. */
public class GlobalTreeFilter extends DoorTreeFilter {
}
