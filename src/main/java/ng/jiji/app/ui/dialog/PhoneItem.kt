/*
 * Wraps one phone number as a list Item whose identity and content both come down to equality of
 * the phone string.
 */
package ng.jiji.app.ui.dialog

import ng.jiji.app.R
import ng.jiji.app.ui.base.adapter.Item

data class PhoneItem (
  val phone: String = ""
) : Item {
  override val type = R.layout.item_contact_seller_phone

  override fun idSameAs(other: Item): Boolean {
    return (other is PhoneItem) && (phone == other.phone)
  }

  override fun contentSameAs(other: Item): Boolean {
    return (other is PhoneItem) && (phone == other.phone)
  }
}
