package com.evrolor.common.network.parser
