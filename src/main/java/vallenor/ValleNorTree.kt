/*
 * Declares a TreeBuilder for DataInfo under a fixed key. It configures a multi-choice tree dialog,
 * how group rows are bound and how data is loaded. The root is the first person org from
 * FaceDataCache, and a group's children are its CustomGroup dataList.
 */
package vallenor

import app.face.FaceDataCache
import app.permission.util.AppContext
import app.permission.util.setVisible
import com.android.business.entity.CustomGroup
import com.android.business.entity.DataInfo
import com.talberel.intelligentsearchcomponent.R
import tree.builder.TreeBuilder

object ValleNorTree : TreeBuilder<DataInfo>("KEY_Intelligent_Search_Tree", {
    config {
        multiChoice = true
        //配置-树的标题
        title = AppContext.getContext().getString(R.string.intelligent_archives_person_group)
        showFolders = false
        //配置-树的对话框底部确认按钮文本
        confirmText = AppContext.getContext().getString(R.string.common_sure)
        //配置-树形对话框是否显示二级展开图标
        showChildren = false
        //配置-当树形对话框的数据为空时是否显示动画
        showLoadingIcon = false
        //配置-树形对话框是否默认展开
        autoRefresh = false
        //配置-树第一次数据加载失败,重试几次
        retryCount = 4
        //配置-是否显示角标
        showBadge = true
    }
    adapter {
        //配置-给一级节点绑定数据
        onBindGroup = { holder, position, data, adapter ->
            var path = (data.getExtandAttributeValue("KEY_PARENTADDRESS") ?: "") as String
            holder.tvPath.text = path
            holder.rightIcon.setVisible(true)
        }
        //配置-描述树节点每一级缩进的尺寸
        indentSize = 2
        //item高度
        itemHeight = 1
    }
    loader {
        //配置-根节点的数据加载
        onGetRoot {
            // Requires loadPersonOrgs to return at least one org, because only the first becomes
            // the root.
            FaceDataCache.getInstance().loadPersonOrgs()[0]
        }
        //配置-一级节点下的数据加载
        onGetDataFromGroup { parent, param ->
            (parent as CustomGroup).dataList
        }
    }
})
