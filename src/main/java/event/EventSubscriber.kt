package event

import org.greenrobot.eventbus.Subscribe

/** The EventBus subscriber mark under the name the screens use. */
typealias EventSubscriber = Subscribe
