/*
 * Supplies a fresh BeautyStoreImpl on every invoke, as a no-argument function object.
 */
package app.liveroom

object BeautyStoreFactory : Function0<BeautyStoreImpl> {
  override fun invoke(): BeautyStoreImpl {
    return BeautyStoreImpl()
  }
}
