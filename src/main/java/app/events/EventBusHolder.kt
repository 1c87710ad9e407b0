package app.events

/** The app's event bus holder lives in the eventbus package. */
typealias EventBusHolder = eventbus.EventBusHolder
