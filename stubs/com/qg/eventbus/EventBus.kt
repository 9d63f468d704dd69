// Stand-in: greenrobot's EventBus under the SDK's name.
package com.qg.eventbus

typealias EventBus = org.greenrobot.eventbus.EventBus
