/*
 * Combines Semiring<Object> with the $mcI$sp additive monoid and multiplicative semigroup
 * interfaces.
 */
package algebra.ring;

public interface Semiring$mcI$sp extends AdditiveCommutativeMonoid$mcI$sp, MultiplicativeSemigroup$mcI$sp, Semiring<Object> {
}
