/*
 * Turns a parsed SVG into an Android Picture, either the whole document through a viewport from
 * 0,0 to width,height, or one symbol by id, delegated to the SVG.
 */
package ng.jiji.svg;

import android.graphics.Picture;

import com.caverock.androidsvg.RenderOptions;

public class SVGRenderer {

    public Picture render(final SVG svg, final int width, final int height){
        final RenderOptions renderOptions = new RenderOptions();

        renderOptions.viewPort(0f, 0f, width, height);

        return svg.renderToPicture(renderOptions);
    }

    public Picture renderSymbol(final SVG svg, final int width, final int height, final String symbolId){
        return svg.renderSymbolToPicture(symbolId, width, height);
    }
}
