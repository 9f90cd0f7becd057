/*
 * Marker type for OpenGL surface renderers that adds nothing to GLSurfaceView.Renderer.
 */
package unnamed;

import android.opengl.GLSurfaceView;

public interface GlRenderer extends GLSurfaceView.Renderer {
}
