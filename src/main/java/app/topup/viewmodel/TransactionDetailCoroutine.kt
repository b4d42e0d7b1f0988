/*
 * Returns a suspend lambda that fetches the transaction detail by id once invoked.
 */
package app.topup.viewmodel

fun TopUpViewModel.transactionDetail(id: Int) = suspend {
    service.getTransactionDetail(id)
}
