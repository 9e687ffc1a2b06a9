/*
 * Names three scopes of an alarm host: the host itself, a subsystem, or a defence area.
 */
package alarm.operation

/**
 * 报警主机的范围
 */
enum class AlarmScope {
    ALARM_HOST,
    SUB_SYSTEM,
    DEFENCE_AREA
}
