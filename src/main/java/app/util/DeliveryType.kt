package app.util

/** How an order reaches the customer; NONE when not chosen. */
enum class DeliveryType {
    NONE,
    DELIVERY,
    CARRYOUT
}
