/*
 * Combines Semiring<Object> with the $mcJ$sp additive monoid and multiplicative semigroup
 * interfaces.
 */
package algebra.ring;

public interface Semiring$mcJ$sp extends AdditiveCommutativeMonoid$mcJ$sp, MultiplicativeSemigroup$mcJ$sp, Semiring<Object> {
}
