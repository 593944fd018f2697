/*
 * Member-injection entry point that InjectableArticleAlbumElementSourceFragment casts its
 * generated component to.
 */
package injection;

import com.evrolor.image.ui.melrebex.source.ArticleAlbumElementSourceFragment;

public interface ArticleAlbumElementSourceFragmentInjector {
  void injectArticleAlbumElementSourceFragment(ArticleAlbumElementSourceFragment articleAlbumElementSourceFragment);
}
