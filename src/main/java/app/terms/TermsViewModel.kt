package app.terms

import androidx.lifecycle.ViewModel

/**
 * Registered in the Koin graph for the terms view; no screen asks for it yet.
 */
class TermsViewModel : ViewModel()
