/*
 * Records a failure against the current CF host, then returns whatever NextProxyUseCase reports
 * for the CF category.
 */
package com.fendavo.sdk.domain.usecase.proxy

class CfHostFailUseCase(
    private val banHostUseCase: BanProxyUseCase = BanProxyUseCase(),
    private val nextProxyUseCase: NextProxyUseCase = NextProxyUseCase(),
) {
    fun execute(): Boolean {
        banHostUseCase.execute(DomainProxyCategory.CF)
        return nextProxyUseCase.execute(DomainProxyCategory.CF)
    }
}
