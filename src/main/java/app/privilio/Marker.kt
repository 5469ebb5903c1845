/*
 * Declares an empty marker interface that has no members.
 */
package app.privilio

interface Marker
