/*
 * Lists kinds of premium service; ordinal() follows this declaration order.
 */
package ng.jiji.bl_entities.premium_services;

public enum PremiumServiceType {
	TOP,
	BOOST,
	VIP_PLUS,
	FREE,
	RECHARGE_BALANCE
}
