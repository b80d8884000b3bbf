package overlay;

import java.util.Objects;

/**
 * 展示层单个牌计数项，不含任何布局信息。
 */
public final class CardCountPresentation {

    /** 牌面显示名 */
    public final String rank;

    /** 该牌剩余张数；null 时 UI 显示 "–" */
    public final Integer count;

    /** 剩余数量对应的视觉强调语义，UI 据此着色 */
    public final CountEmphasis emphasis;

    public CardCountPresentation (String rank, Integer count, CountEmphasis emphasis) {
        this.rank = rank;
        this.count = count;
        this.emphasis = emphasis;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CardCountPresentation)) {
            return false;
        }
        CardCountPresentation other = (CardCountPresentation) o;
        if (!Objects.equals(rank, other.rank)) {
            return false;
        }
        if (!Objects.equals(count, other.count)) {
            return false;
        }
        // Enum constants are singletons, so reference comparison is enough.
        return emphasis == other.emphasis;
    }

    @Override
    public int hashCode() {
        // rank and emphasis must be non-null for hashing. A null count hashes as 0, so it matches
        // the "–" case that equals handles with Objects.equals.
        int result = rank.hashCode() * 31;
        result = (result + (count == null ? 0 : count.hashCode())) * 31;
        return emphasis.hashCode() + result;
    }

    @Override
    public String toString() {
        return "CardCountPresentation(rank=" + rank + ", count=" + count + ", emphasis=" + emphasis + ")";
    }
}
