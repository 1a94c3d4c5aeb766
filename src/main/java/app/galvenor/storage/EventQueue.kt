package app.galvenor.storage

import cloud.galvenor.mobile_sdk.models.Event

// Interface для работы с очередью событий
interface EventQueue {
    // Получение списка событий
    fun getEvents(): List<Event>

    // Установка событий
    fun setEvents(list: List<Event>)

    // Добавление одного события
    fun addEvent(event: Event)

    // Очистка списка событий
    fun clear()

    /**
     * Sets a token string on the queue; the interface itself never uses it.
     */
    fun setToken(token: String)
}
