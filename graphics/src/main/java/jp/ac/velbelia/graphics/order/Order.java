package jp.ac.velbelia.graphics.order;

/**
 * 時間をかけて実行される命令
 */
public interface Order{
  // deltaT(ms)だけ進める。終わったら false を返す。
  boolean process(long deltaT);
  // 最初からやり直せるようにする。
  void renew();
}
