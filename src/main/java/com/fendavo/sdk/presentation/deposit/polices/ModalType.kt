/*
 * The three policy pages the deposit center shows over its graph.
 */
package com.fendavo.sdk.presentation.deposit.polices

enum class ModalType { PP, TOS, TOU }
