/*
 * Empty ViewModel with no state or behaviour of its own.
 */
package app.purchase;

public final class SessionViewModel extends androidx.lifecycle.ViewModel { }
