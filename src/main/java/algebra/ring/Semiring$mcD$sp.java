/*
 * Combines Semiring<Object> with the $mcD$sp additive monoid and multiplicative semigroup
 * interfaces.
 */
package algebra.ring;

public interface Semiring$mcD$sp extends AdditiveCommutativeMonoid$mcD$sp, MultiplicativeSemigroup$mcD$sp, Semiring<Object> {
}
