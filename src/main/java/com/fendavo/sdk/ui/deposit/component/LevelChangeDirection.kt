/*
 * Three possible directions of a level change: upgrade, keep or downgrade.
 */
package com.fendavo.sdk.ui.deposit.component

enum class LevelChangeDirection { UPGRADE, KEEP, DOWNGRADE }
