package scene.manager

import com.talberel.base.BaseFragment

/**
 * What a scene shows: the host fragment MainActivity puts on screen for it.
 */
typealias SceneComponent = BaseFragment
