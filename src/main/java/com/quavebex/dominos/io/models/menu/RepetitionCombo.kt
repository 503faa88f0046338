package com.quavebex.dominos.io.models.menu

/**
 * Values of a combo's repetition. A combo whose repetition is "from" has an extra step the
 * customer builds (Combo.hasExtraCustomStep).
 */
enum class RepetitionCombo(val key: String) {
    FROM("from")
}
