package com.norteto.pca_transform.covmatrixevd;

import Jama.Matrix;

/**
 * Computes an eigenvalue decomposition of the covariance matrix of a set of vectors.
 */
public interface CovarianceMatrixEVDCalculator {
	/**
	 * @param set Set of vectors to be analyzed. The size of the vectors must be
	 * the same for all the vectors.
	 */
	public EVDResult run(Matrix set);

}
