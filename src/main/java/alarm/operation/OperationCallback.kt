package alarm.operation

import app.selbelia.ControlType2

/**
 * 操作结果的回调
 * @param T 回调给调用者的信息类型
 */
interface OperationCallback<T> {

    /**
     * Reports which control operation was handled, along with its result data.
     */
    fun onOperation(operation: ControlType2, data: T)
}
