/*
 * The three outcomes a rule sample shows: level up, keep the level, or level down.
 */
package com.fendavo.sdk.ui.deposit.membershiplv

enum class RuleSampleType {
    LEVEL_UP,

    KEEP,

    LEVEL_DOWN,
}
