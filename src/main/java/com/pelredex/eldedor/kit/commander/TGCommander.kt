package com.pelredex.eldedor.kit.commander

/**
 * Runs named commands one after another: a command starts when the one before it completes, is
 * cancelled or is dropped. Commanders are registered by name so other screens can complete a step
 * (`TGCommander.of("popup").complete("update")`).
 */
class TGCommander private constructor(val name: String) {

    private val queue = ArrayList<Pair<String, () -> Unit>>()

    private var current: String? = null

    /** Whether [execute] has been called. */
    var isExecuted = false
        private set

    fun enqueue(command: String, action: () -> Unit) {
        queue.add(command to action)
    }

    /** Starts the first command; later calls do nothing. */
    fun execute() {
        if (isExecuted) return
        isExecuted = true
        next()
    }

    /** The name of the command now running, or null before the start and after the last one. */
    fun getCurrentCommandName(): String? = current

    /** Marks [command] done: the next one starts if it was running, or it is dropped if waiting. */
    fun complete(command: String) = finish(command)

    /** Drops [command]: the next one starts if it was running. */
    fun cancel(command: String) = finish(command)

    /** Drops every waiting command; nothing runs after the current one. */
    fun clear() {
        queue.clear()
        current = null
    }

    private fun finish(command: String) {
        if (current == command) {
            next()
        } else {
            queue.removeAll { it.first == command }
        }
    }

    private fun next() {
        if (queue.isEmpty()) {
            current = null
            return
        }
        val (command, action) = queue.removeAt(0)
        current = command
        action()
    }

    companion object {

        private val commanders = HashMap<String, TGCommander>()

        /** Creates a commander, filled by [block], and registers it under [name]. */
        @JvmStatic
        fun create(name: String, block: TGCommander.() -> Unit): TGCommander =
            TGCommander(name).apply(block).also { commanders[name] = it }

        /** The commander registered under [name]; throws when there is none. */
        @JvmStatic
        fun of(name: String): TGCommander =
            commanders[name] ?: throw IllegalStateException("No commander named $name")

        /** Whether a commander is registered under [name]. */
        @JvmStatic
        fun isCommandReady(name: String): Boolean = commanders.containsKey(name)
    }
}
