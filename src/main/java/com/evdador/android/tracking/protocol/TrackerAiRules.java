/*
 * Defines the rule sets that TrackerAiAdviceConfig accepts: a DouDizhu set with two flags, a
 * PaoDeKuai set with twelve flags, and the None singleton for when no AI advice is requested. Each
 * one is an immutable value object, and its equals and hashCode cover all of its flags, so two
 * rule sets built from the same choices compare equal. TrackerAiAdviceConfig.fingerprint reads the
 * flags and binds each one to a generated rule-field key. It then hashes the "1"/"0" strings in
 * the Registry's field order. Renaming a field here leaves the fingerprint unchanged, but changing
 * its key binding there changes it.
 */
package com.evdador.android.tracking.protocol;

import app.dispatch.DimensionHelpers;

public interface TrackerAiRules {

    public static final class DouDizhu implements TrackerAiRules {
        /**
         * Bound to the "enable_4_2" key when the fingerprint is built.
         */
        public final boolean enableFourWithTwo;
        /**
         * Bound to the "enable_3_2" key in the fingerprint, unlike PaoDeKuai, where a field of
         * this name maps to "enable_3_pair".
         */
        public final boolean enableThreeWithPair;

        /**
         * Arguments come in the order (three-with-pair, four-with-two), which is the reverse of
         * the field declarations. Both are plain booleans, so swapped arguments still compile and
         * silently change the rule set.
         */
        public DouDizhu(boolean enableThreeWithPair, boolean enableFourWithTwo) {
            this.enableThreeWithPair = enableThreeWithPair;
            this.enableFourWithTwo = enableFourWithTwo;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DouDizhu)) {
                return false;
            }
            DouDizhu douDizhu = (DouDizhu) obj;
            // Both flags take part, which matches hashCode.
            if (this.enableThreeWithPair != douDizhu.enableThreeWithPair || this.enableFourWithTwo != douDizhu.enableFourWithTwo) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Combines as 31 * hash(enableThreeWithPair) + hash(enableFourWithTwo).
            // Boolean.hashCode gives 1231 for true, so with both flags true the result is 1231 *
            // 31 + 1231 = 39392.
            return Boolean.hashCode(this.enableFourWithTwo) + (Boolean.hashCode(this.enableThreeWithPair) * 31);
        }

        @Override
        public final String toString() {
            boolean enableThreeWithPair = this.enableThreeWithPair;
            boolean enableFourWithTwo = this.enableFourWithTwo;
            return "DouDizhu(enableThreeWithPair=" + enableThreeWithPair + ", enableFourWithTwo=" + enableFourWithTwo + ")";
        }
    }

    /**
     * Marks that AI advice is off. TrackerAiAdviceConfig's constructor accepts it only with
     * requested false and throws when it is paired with requested true.
     */
    public static final class None implements TrackerAiRules {
        /**
         * The private constructor leaves INSTANCE as the only instance, which fingerprint compares
         * against with areEqual.
         */
        public static final None INSTANCE = new None();

        private None() {
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Any None equals any other None, so equality depends on the type alone.
            if (!(obj instanceof None)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Returns a fixed value, which keeps hashCode consistent with equals because all None
            // values are equal.
            return -424930905;
        }

        @Override
        public final String toString() {
            return "None";
        }
    }

    /**
     * fingerprint binds each of the twelve flags to its own key. The Registry's field list for
     * "pao_de_kuai" must name exactly those twelve keys, or appendRuleValues throws.
     */
    public static final class PaoDeKuai implements TrackerAiRules {
        public final boolean enableAaaBomb;
        public final boolean enableFourWithThree;
        public final boolean enableFourWithThreeAsBomb;
        public final boolean enableFourWithTwo;
        public final boolean enablePass;
        public final boolean enableSerialThreeWithTwo;
        public final boolean enableSerialTriple;
        public final boolean enableThree;
        public final boolean enableThreeWithOne;
        /**
         * Bound to "enable_3_pair", while enableThreeWithTwo takes "enable_3_2".
         */
        public final boolean enableThreeWithPair;
        public final boolean enableThreeWithTwo;
        /**
         * Bound to the "is_15" key in the fingerprint.
         */
        public final boolean isFifteenCard;

        /**
         * The parameter order differs from the field declaration order, and it is the order that
         * equals, hashCode and toString use. All twelve arguments are positional booleans, so a
         * misplaced argument compiles and silently changes the rules.
         */
        public PaoDeKuai(boolean enableThree, boolean enableThreeWithOne, boolean enableThreeWithTwo, boolean enableThreeWithPair, boolean enableAaaBomb, boolean enableSerialTriple, boolean enableSerialThreeWithTwo, boolean enableFourWithTwo, boolean enableFourWithThree, boolean enableFourWithThreeAsBomb, boolean enablePass, boolean isFifteenCard) {
            this.enableThree = enableThree;
            this.enableThreeWithOne = enableThreeWithOne;
            this.enableThreeWithTwo = enableThreeWithTwo;
            this.enableThreeWithPair = enableThreeWithPair;
            this.enableAaaBomb = enableAaaBomb;
            this.enableSerialTriple = enableSerialTriple;
            this.enableSerialThreeWithTwo = enableSerialThreeWithTwo;
            this.enableFourWithTwo = enableFourWithTwo;
            this.enableFourWithThree = enableFourWithThree;
            this.enableFourWithThreeAsBomb = enableFourWithThreeAsBomb;
            this.enablePass = enablePass;
            this.isFifteenCard = isFifteenCard;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PaoDeKuai)) {
                return false;
            }
            PaoDeKuai paoDeKuai = (PaoDeKuai) obj;
            // All twelve flags must match, and a single difference makes the rule sets unequal.
            if (this.enableThree != paoDeKuai.enableThree || this.enableThreeWithOne != paoDeKuai.enableThreeWithOne || this.enableThreeWithTwo != paoDeKuai.enableThreeWithTwo || this.enableThreeWithPair != paoDeKuai.enableThreeWithPair || this.enableAaaBomb != paoDeKuai.enableAaaBomb || this.enableSerialTriple != paoDeKuai.enableSerialTriple || this.enableSerialThreeWithTwo != paoDeKuai.enableSerialThreeWithTwo || this.enableFourWithTwo != paoDeKuai.enableFourWithTwo || this.enableFourWithThree != paoDeKuai.enableFourWithThree || this.enableFourWithThreeAsBomb != paoDeKuai.enableFourWithThreeAsBomb || this.enablePass != paoDeKuai.enablePass || this.isFifteenCard != paoDeKuai.isFifteenCard) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Folds the flags in constructor order. enableThree's hash times 31 starts the chain,
            // and each DimensionHelpers call takes the running value, 31 and the next flag.
            // isFifteenCard's hash is added last, with no multiplier.
            return Boolean.hashCode(this.isFifteenCard) + DimensionHelpers.hashBoolean(DimensionHelpers.hashBoolean(DimensionHelpers.hashBoolean(DimensionHelpers.hashBoolean(DimensionHelpers.hashBoolean(DimensionHelpers.hashBoolean(DimensionHelpers.hashBoolean(DimensionHelpers.hashBoolean(DimensionHelpers.hashBoolean(DimensionHelpers.hashBoolean(Boolean.hashCode(this.enableThree) * 31, 31, this.enableThreeWithOne), 31, this.enableThreeWithTwo), 31, this.enableThreeWithPair), 31, this.enableAaaBomb), 31, this.enableSerialTriple), 31, this.enableSerialThreeWithTwo), 31, this.enableFourWithTwo), 31, this.enableFourWithThree), 31, this.enableFourWithThreeAsBomb), 31, this.enablePass);
        }

        @Override
        public final String toString() {
            boolean enableThree = this.enableThree;
            boolean enableThreeWithOne = this.enableThreeWithOne;
            boolean enableThreeWithTwo = this.enableThreeWithTwo;
            boolean enableThreeWithPair = this.enableThreeWithPair;
            boolean enableAaaBomb = this.enableAaaBomb;
            boolean enableSerialTriple = this.enableSerialTriple;
            boolean enableSerialThreeWithTwo = this.enableSerialThreeWithTwo;
            boolean enableFourWithTwo = this.enableFourWithTwo;
            boolean enableFourWithThree = this.enableFourWithThree;
            boolean enableFourWithThreeAsBomb = this.enableFourWithThreeAsBomb;
            boolean enablePass = this.enablePass;
            boolean isFifteenCard = this.isFifteenCard;
            return "PaoDeKuai(enableThree=" + enableThree + ", enableThreeWithOne=" + enableThreeWithOne + ", enableThreeWithTwo=" + enableThreeWithTwo + ", enableThreeWithPair=" + enableThreeWithPair + ", enableAaaBomb=" + enableAaaBomb + ", enableSerialTriple=" + enableSerialTriple + ", enableSerialThreeWithTwo=" + enableSerialThreeWithTwo + ", enableFourWithTwo=" + enableFourWithTwo + ", enableFourWithThree=" + enableFourWithThree + ", enableFourWithThreeAsBomb=" + enableFourWithThreeAsBomb + ", enablePass=" + enablePass + ", isFifteenCard=" + isFifteenCard + ")";
        }
    }
}
