package app.typeitem

/**
 * @param drawableRes 图标资源、
 * @param nameRes 标题资源
 * @param data 携带数据
 * @param isSelected 选中状态
 * @param isEnabled enabled状态
 */
data class TypeItem<T>(
    val drawableRes: Int,
    val nameRes: Int,
    val data: T,
    var isSelected: Boolean = false,
    var isEnabled: Boolean = true,
)
