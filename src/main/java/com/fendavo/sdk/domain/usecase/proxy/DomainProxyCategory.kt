/*
 * Maps each proxy category to the identifier stored on proxy records, so repository data can be
 * matched to a category.
 */
package com.fendavo.sdk.domain.usecase.proxy

enum class DomainProxyCategory(val categoryId: String) {
    LOGIN(categoryId = "9b0aceb48c"),
    RECHARGE(categoryId = "c0d5e85068"),
    ANNOUNCEMENT("bb85e4a04d"),
    HOME("5a3d8a24a3"),
    CF("4abfd55411"),
    STORAGE("417607367c"),
    QOO("228b53e117"),
    NEWS("f462cad0a3"),
    PROXY("3d31a48ff9")

    ;

    companion object {
        /**
         * An unknown or empty identifier resolves to PROXY, so callers never receive null.
         */
        infix fun from(categoryId: String): DomainProxyCategory =
            entries.firstOrNull { it.categoryId == categoryId } ?: PROXY
    }
}
