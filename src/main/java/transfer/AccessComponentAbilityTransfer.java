package transfer;

/** The access-control unit's transfer: its provider's @RegMethod methods, called by name. */
public class AccessComponentAbilityTransfer extends AbilityTransfer {
}
