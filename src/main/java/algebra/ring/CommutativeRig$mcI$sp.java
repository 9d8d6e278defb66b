/*
 * Combines CommutativeRig<Object> with the $mcI$sp semiring, rig and commutative monoid
 * interfaces.
 */
package algebra.ring;

public interface CommutativeRig$mcI$sp extends CommutativeRig<Object>, CommutativeSemiring$mcI$sp, Rig$mcI$sp, MultiplicativeCommutativeMonoid$mcI$sp {
}
