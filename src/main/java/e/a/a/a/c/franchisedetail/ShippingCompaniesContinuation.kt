/*
 * Fetches the shipping company list through the view model's API client, taking no arguments.
 */
package e.a.a.a.c.franchisedetail

suspend fun FranchiseOrderDetailViewModel.getShippingCompanies() = network
  .getShippingCompanies()
