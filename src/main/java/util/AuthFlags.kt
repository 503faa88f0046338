package util

/**
 * Which account and legal entries the drawer offers in this build: sign-in, the legal notice,
 * terms and privacy pages, and the info entry; the update button opens Huawei AppGallery, where
 * this (HMS) build is published.
 */
object AuthFlags {
    fun allowLogin(): Boolean = true
    fun showLoginItem(): Boolean = true
    fun showOptionalItem(): Boolean = false
    fun showLegalNotice(): Boolean = true
    fun showTerms(): Boolean = true
    fun showPrivacy(): Boolean = true
    fun showInfo(): Boolean = true
    fun useAlternativeStore(): Boolean = true
}
