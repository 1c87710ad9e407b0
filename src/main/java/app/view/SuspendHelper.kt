package app.view

/** The suspend entry points live in app.helpers. */
typealias SuspendHelper = app.helpers.SuspendHelper
