package alarm.operation

import app.selbelia.ControlType2

/**
 * One menu entry: drawable and string resource ids, plus its ControlType2.
 */
data class OperationBean(val icon: Int, val name: Int, val operation: ControlType2)
