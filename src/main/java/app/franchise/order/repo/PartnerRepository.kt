/*
 * Repository with no members of its own; it only inherits BaseRepository's shared dependencies.
 */
package app.franchise.order.repo

class PartnerRepository : BaseRepository() {

}
