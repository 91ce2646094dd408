package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.yx360.design.compose.atoms.DsSkeleton.Figure

/**
 * 骨架屏[Figure]到 Compose UI 布局的渲染接口。
 */
public interface SkeletonRenderer {
    /**
     * 按照[figure]描述的结构，在当前上下文中渲染一次骨架屏。
     *
     * @param figure 骨架结构描述，参见[Figure]。
     * @param modifier 作用于最外层容器的修饰符。
     */
    @Composable
    public fun render(figure: Figure, modifier: Modifier)
}
