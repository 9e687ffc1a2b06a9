/*
 * Enumeration of eight control action kinds, declared without any associated data.
 */
package app.selbelia

enum class ControlType2 {
    CONTROL,
    CONTROL_ONE,
    CONTROL_TWO,
    CONTROL_DISPEL,
    REFRESH_DEVICE,
    SECTOR,
    BYPASS,
    ISOLATE
}
