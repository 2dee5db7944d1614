/*
 * The issue types a service report can be filed under, by the id the report carries. None (id 0)
 * is the form's starting value and means no type is chosen yet; all lists the ones to pick from.
 */
package com.fendavo.sdk.data.model.vo.report

import androidx.annotation.StringRes
import com.fendavo.sdk.R

enum class IssueType(val id: Int, @StringRes val titleRes: Int) {
    None(0, R.string.contact_type_text),
    Account(1, R.string.contact_type_02),
    Payment(2, R.string.contact_type_03),
    Bug(3, R.string.contact_type_04),
    Game(4, R.string.contact_type_05),
    Suggestion(5, R.string.contact_type_06),
    Other(6, R.string.contact_type_07);

    companion object {
        val all: List<IssueType> = entries.filter { it != None }
    }
}
