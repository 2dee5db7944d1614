/*
 * Supplies a fixed catalogue of built-in items: frame images under gid 2 and one avatar/mascot
 * pair under gid 3. Each entry gives its content paths as site-relative strings beginning with
 * "/market/platform/", not full URLs. The list is built once, when the object is first used, and
 * is read-only.
 */
package com.fendavo.sdk.data.datasource.local

import com.fendavo.sdk.data.model.api.deposit.response.ItemContent
import com.fendavo.sdk.data.model.api.deposit.response.ItemData

/**
 * Internal, so only code in the same module can read these defaults.
 */
internal object DefaultItems {

    /**
     * Item ids skip 3 and 4, so look items up by item_id, never by list position. The two free
     * frames are ids 1 and 2, and member level n uses id n + 4: level 3 maps to item_id 7 and
     * level 7 to item_id 11. Every entry passes 0 as its fourth positional argument.
     */
    val items: List<ItemData> = listOf(
        // 大圖....  gid = 2(大圖)
        ItemData(
            item_id = 1, gid = 2, contents = listOf(
                ItemContent(
                    type = 1,
                    path = "/market/platform/frame/free/frame_free_01.webp"
                )
            ), 0
        ),
        ItemData(
            item_id = 2, gid = 2, contents = listOf(
                ItemContent(
                    type = 1,
                    path = "/market/platform/frame/free/frame_free_02.webp"
                )
            ), 0
        ),
        ItemData(
            item_id = 5, gid = 2, contents = listOf(
                ItemContent(
                    type = 1,
                    path = "/market/platform/frame/member/frame_member_level_1.webp"
                )
            ), 0
        ),
        ItemData(
            item_id = 6, gid = 2, contents = listOf(
                ItemContent(
                    type = 1,
                    path = "/market/platform/frame/member/frame_member_level_2.webp"
                )
            ), 0
        ),
        ItemData(
            item_id = 7, gid = 2, contents = listOf(
                ItemContent(
                    type = 1,
                    path = "/market/platform/frame/member/frame_member_level_3.webp"
                )
            ), 0
        ),
        ItemData(
            item_id = 8, gid = 2, contents = listOf(
                ItemContent(
                    type = 1,
                    path = "/market/platform/frame/member/frame_member_level_4.webp"
                )
            ), 0
        ),
        ItemData(
            item_id = 9, gid = 2, contents = listOf(
                ItemContent(
                    type = 1,
                    path = "/market/platform/frame/member/frame_member_level_5.webp"
                )
            ), 0
        ),

        ItemData(
            item_id = 10, gid = 2, contents = listOf(
                ItemContent(
                    type = 1,
                    path = "/market/platform/frame/member/frame_member_level_6.webp"
                )
            ), 0
        ),

        ItemData(
            item_id = 11, gid = 2, contents = listOf(
                ItemContent(
                    type = 1,
                    path = "/market/platform/frame/member/frame_member_level_7.webp"
                )
            ), 0
        ),

        //仕女圖(大頭貨) 12, 看到 gid = 3(仕女圖)
        ItemData(
            item_id = 12, gid = 3, contents = listOf(
                ItemContent(
                    type = 1,
                    path = "/market/platform/avatar/free/avatar_free_labi_01.webp"
                ),
                ItemContent(
                    type = 2,
                    path = "/market/platform/mascot/free/mascot_free_labi_01.webp"
                )
            ), 0
        )
    )

}
