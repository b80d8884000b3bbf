package app.ui.kit

import kotlinx.coroutines.flow.SharedFlow

/** A read-only view of a state (or shared) flow: collectors see the flow, value is the flow itself. */
class ActivityHolder<T>(@JvmField val value: SharedFlow<T>) : SharedFlow<T> by value
