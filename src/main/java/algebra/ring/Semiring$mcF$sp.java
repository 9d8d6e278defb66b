/*
 * Combines Semiring<Object> with the $mcF$sp additive monoid and multiplicative semigroup
 * interfaces.
 */
package algebra.ring;

public interface Semiring$mcF$sp extends AdditiveCommutativeMonoid$mcF$sp, MultiplicativeSemigroup$mcF$sp, Semiring<Object> {
}
