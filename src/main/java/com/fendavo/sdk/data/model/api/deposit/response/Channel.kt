/*
 * Payment channel decoded from the deposit API and shown through Display; missing optional fields
 * decode to empty, false or zero.
 */
package com.fendavo.sdk.data.model.api.deposit.response

import androidx.compose.runtime.Composable
import com.fendavo.sdk.config.Config
import com.fendavo.sdk.ui.deposit.component.Display
import kotlinx.serialization.Serializable

/**
 * 支付通道
 */
@Serializable
data class Channel(
    val id: Int,
    val name: String,
    val display_name: String = "",
    val is_active: Boolean = false,
    val is_show: Boolean = false,
    val image: String = "",
    val invoice_required: Int = 0,
    val sort: Int = 0,
) : Display {
    @Composable
    override fun getImageUrl() = Config.apiConfig.storageUrl(image)

    /**
     * A blank display_name, even one of only whitespace, falls back to name.
     */
    @Composable
    override fun getDisplayText() = display_name.ifBlank { name }

    /**
     * An inactive channel stays hidden even when is_show is true.
     */
    fun isShow() = is_show && is_active
}
