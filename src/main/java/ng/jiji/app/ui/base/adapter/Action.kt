/*
 * Marker interface with no members; any type can implement it.
 */
package ng.jiji.app.ui.base.adapter

interface Action
