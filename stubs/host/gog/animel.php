<?php
// Stand-in for the user's own web host: the PHP file that holds the Google ad ids (here Google's
// published AdMob test ids), served at codemodule's php_address_myhost.
header('Content-Type: application/json');
echo json_encode(array(
    'Publisher_ID' => 'pub-3940256099942544',
    'Ad_unit_ID_Interstitial' => 'ca-app-pub-3940256099942544/1033173712',
    'Ad_unit_ID_Rewarded_Video' => 'ca-app-pub-3940256099942544/5224354917',
    'Ad_unit_ID_Banner' => 'ca-app-pub-3940256099942544/6300978111',
));
